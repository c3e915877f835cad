/*
 * Routes the successful response body of a ResponseSubscriber to onTextBody; because onSuccess is
 * final, subclasses cannot bypass that route.
 */
package cn.norriza.driver.net;

import cn.norriza.driver.subscriber.ResponseSubscriber;

import java.io.IOException;

/**
 * A ResponseSubscriber whose successful body goes to onTextBody.
 */
public abstract class TextBodySubscriber extends ResponseSubscriber {
    @Override
    protected final void onSuccess(String body) throws IOException {
        onTextBody(body);
    }

    protected abstract void onTextBody(String body) throws IOException;
}
