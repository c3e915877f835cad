/*
 * Child component from AppComponent.regComponent that adds RegModule's bindings and injects only
 * RegDriverActivity.
 */
package cn.norriza.driver.component;

import cn.norriza.driver.activity.RegDriverActivity;
import cn.norriza.driver.di.RegModule;

import dagger.Subcomponent;

import javax.inject.Singleton;

@Singleton
@Subcomponent(modules = RegModule.class)
public interface RegComponent {

    void inject(RegDriverActivity regDriverActivity);

}
