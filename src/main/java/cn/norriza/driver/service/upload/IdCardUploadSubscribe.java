package cn.norriza.driver.service.upload;

import com.alibaba.sdk.android.oss.OSS;

import rx.Observable;
import rx.Subscriber;

/**
 * Defers the ID card upload until subscription. Each subscriber makes the repository put the ID
 * card photo through the given OSS client. The repository then reports true and completion, or the
 * error, to that subscriber.
 */
final class IdCardUploadSubscribe implements Observable.OnSubscribe<Boolean> {
    private final RegistrationRepository repository;
    private final OSS oss;

    private IdCardUploadSubscribe(RegistrationRepository repository, OSS oss) {
        this.repository = repository;
        this.oss = oss;
    }

    public static Observable.OnSubscribe<Boolean> create(RegistrationRepository repository, OSS oss) {
        return new IdCardUploadSubscribe(repository, oss);
    }

    @Override
    public void call(Subscriber<? super Boolean> subscriber) {
        repository.uploadIdCard(oss, subscriber);
    }
}
