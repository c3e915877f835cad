package cn.norriza.driver.service.upload;

import java.util.List;

import rx.functions.Func1;

final class UpdateFlatMapper implements Func1 {
    private final RegistrationRepository repository;
    private final List availableList;

    private UpdateFlatMapper(RegistrationRepository repository, List availableList) {
        this.repository = repository;
        this.availableList = availableList;
    }

    public static Func1 create(RegistrationRepository repository, List availableList) {
        return new UpdateFlatMapper(repository, availableList);
    }

    @Override
    public Object call(Object o) {
        return repository.submitRegUpdate(availableList, (Boolean) o);
    }
}
