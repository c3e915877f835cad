package cn.norriza.driver.service.upload;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Response;

import rx.Observable;
import rx.functions.Func1;

/**
 * Turns the combined upload result into the registration update request. flatMap calls it with the
 * combiner's value, and it returns the repository's submitRegUpdate observable for the list
 * captured at creation.
 */
final class UpdateFlatMapper implements Func1<Boolean, Observable<Response<ResponseBody>>> {
    private final RegistrationRepository repository;
    /**
     * The raw list is kept as given, with no copy made here, so later changes by the caller are
     * seen.
     */
    private final List availableList;

    private UpdateFlatMapper(RegistrationRepository repository, List availableList) {
        this.repository = repository;
        this.availableList = availableList;
    }

    public static Func1<Boolean, Observable<Response<ResponseBody>>> create(RegistrationRepository repository, List availableList) {
        return new UpdateFlatMapper(repository, availableList);
    }

    @Override
    public Observable<Response<ResponseBody>> call(Boolean allUploaded) {
        return repository.submitRegUpdate(availableList, allUploaded);
    }
}
