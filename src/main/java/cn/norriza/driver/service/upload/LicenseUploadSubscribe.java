package cn.norriza.driver.service.upload;

import com.alibaba.sdk.android.oss.OSS;

import rx.Observable;
import rx.Subscriber;

/**
 * Defers the driver licence upload until subscription. Each subscriber makes the repository put
 * the licence photo through the given OSS client. The repository then reports true and completion,
 * or the error, straight to that subscriber.
 */
final class LicenseUploadSubscribe implements Observable.OnSubscribe<Boolean> {
    private final RegistrationRepository repository;
    private final OSS oss;

    private LicenseUploadSubscribe(RegistrationRepository repository, OSS oss) {
        this.repository = repository;
        this.oss = oss;
    }

    public static Observable.OnSubscribe<Boolean> create(RegistrationRepository repository, OSS oss) {
        return new LicenseUploadSubscribe(repository, oss);
    }

    @Override
    public void call(Subscriber<? super Boolean> subscriber) {
        repository.uploadLicense(oss, subscriber);
    }
}
