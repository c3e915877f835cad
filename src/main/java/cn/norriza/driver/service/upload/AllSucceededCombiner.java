package cn.norriza.driver.service.upload;

import rx.functions.Func3;

final class AllSucceededCombiner implements Func3 {
    private static final AllSucceededCombiner instance = new AllSucceededCombiner();

    private AllSucceededCombiner() {

    }

    public static Func3 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object o, Object o2, Object o3) {
        return true;
    }
}
