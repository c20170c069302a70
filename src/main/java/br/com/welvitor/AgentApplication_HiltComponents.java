/*
 * Defines the dependency-injection component tree: SingletonC is the root, and every other nested
 * class is a subcomponent reached from it through a builder module. The chain runs SingletonC to
 * ActivityRetainedC and ServiceC, ActivityRetainedC to ActivityC and ViewModelC, ActivityC to
 * FragmentC and ViewC, and FragmentC to ViewWithFragmentC. Each parent installs its child's
 * builder module and implements an entry-point interface that hands out that builder, so a child
 * is always built from an instance of its parent. The injector interfaces a component implements
 * fix which activities, fragments, views or services it can fill.
 */
package br.com.welvitor;

import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;

import br.com.welvitor.agent.chat.common.di.SingletonModule;
import br.com.welvitor.agent.chat.common.di.ViewModelModule;
import br.com.welvitor.agent.chat.presentation.ui.ChatFragment_GeneratedInjector;
import br.com.welvitor.agent.chat.presentation.ui.ChatViewModel_HiltModules;
import br.com.welvitor.agent.core.common.di.GlideModule;
import br.com.welvitor.agent.core.presentation.image.ImageActivity_GeneratedInjector;
import br.com.welvitor.agent.core.presentation.image.ImageViewModel_HiltModules;
import br.com.welvitor.agent.sos.common.di.ViewModelAndServiceModule;
import br.com.welvitor.agent.sos.presentation.SosCard_GeneratedInjector;
import br.com.welvitor.agent.sos.presentation.SosViewModel_HiltModules;
import br.com.welvitor.agent.sos.presentation.agressor.AggressorCard_GeneratedInjector;
import br.com.welvitor.agent.sos.presentation.citizen.AddressBottomSheetFragment_GeneratedInjector;
import br.com.welvitor.agent.sos.presentation.citizen.CitizenAddressCard_GeneratedInjector;
import br.com.welvitor.agent.sos.presentation.citizen.CitizenBottomSheetFragment_GeneratedInjector;
import br.com.welvitor.firebase.AgentFirebaseMessagingService_GeneratedInjector;
import br.com.welvitor.presentation.ui.agent.AgentActivity_GeneratedInjector;
import br.com.welvitor.presentation.ui.agent.AgentViewModel_HiltModules;
import br.com.welvitor.presentation.ui.enable.EnableAppInfoViewModel_HiltModules;
import br.com.welvitor.presentation.ui.login.CacheBackupViewModel_HiltModules;
import br.com.welvitor.presentation.ui.login.LoginActivity_GeneratedInjector;
import br.com.welvitor.presentation.ui.login.LoginFragment_GeneratedInjector;
import br.com.welvitor.presentation.ui.login.LoginViewModel_HiltModules;
import br.com.welvitor.presentation.ui.login.twoFactor.TwoFactorActivity_GeneratedInjector;
import br.com.welvitor.presentation.ui.login.twoFactor.TwoFactorViewModel_HiltModules;
import br.com.welvitor.presentation.ui.login.update.UpdateFragment_GeneratedInjector;
import br.com.welvitor.presentation.ui.login.update.UpdateViewModel_HiltModules;
import br.com.welvitor.presentation.ui.user.UserFragment_GeneratedInjector;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

public final class AgentApplication_HiltComponents {
  /**
   * Private constructor, so the class cannot be instantiated from outside; it only groups the
   * nested component and module types.
   */
  private  AgentApplication_HiltComponents() {
  }

  /**
   * Leaf of the tree for views attached to a fragment; it installs no modules of its own, so it
   * sees only the bindings of FragmentC and its ancestors.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * Bound to ViewWithFragmentComponentBuilder by ViewWithFragmentCBuilderModule and handed out
     * through FragmentC's builder entry point.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Per-fragment component implementing the injectors for the chat, address, citizen, login,
   * update and user fragments, so only those fragment types can be injected here. Installing
   * ViewWithFragmentCBuilderModule makes ViewWithFragmentC its child, and the
   * ViewWithFragmentComponentBuilderEntryPoint lets view code fetch that builder from a fragment's
   * component; FragmentEntryPoint exposes the default view-model factories for fragments.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements ChatFragment_GeneratedInjector,
      AddressBottomSheetFragment_GeneratedInjector,
      CitizenBottomSheetFragment_GeneratedInjector,
      LoginFragment_GeneratedInjector,
      UpdateFragment_GeneratedInjector,
      UserFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Per-view component for the SOS, aggressor and citizen-address cards; it is a child of
   * ActivityC through ViewCBuilderModule, so these views resolve bindings from their activity's
   * graph rather than from a fragment's.
   */
  @Subcomponent
  public abstract static class ViewC implements SosCard_GeneratedInjector,
      AggressorCard_GeneratedInjector,
      CitizenAddressCard_GeneratedInjector,
      ViewComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Component built for view models: each view model's BindsModule is installed here, while its
   * KeyModule sits one level up in ActivityRetainedC, so adding a view model means listing both
   * modules. Two ViewModelAndServiceModule classes and three ViewModelModule classes with shared
   * simple names are distinct types from different packages; the bare names refer to the imported
   * ones.
   */
  @Subcomponent(
      modules = {
          AgentViewModel_HiltModules.BindsModule.class,
          CacheBackupViewModel_HiltModules.BindsModule.class,
          ChatViewModel_HiltModules.BindsModule.class,
          EnableAppInfoViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          ImageViewModel_HiltModules.BindsModule.class,
          LoginViewModel_HiltModules.BindsModule.class,
          SosViewModel_HiltModules.BindsModule.class,
          TwoFactorViewModel_HiltModules.BindsModule.class,
          UpdateViewModel_HiltModules.BindsModule.class,
          ViewModelAndServiceModule.class,
          br.com.welvitor.common.di.ViewModelAndServiceModule.class,
          ViewModelModule.class,
          br.com.welvitor.agent.sos.common.di.ViewModelModule.class,
          br.com.welvitor.common.di.ViewModelModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // Bound to ViewModelComponentBuilder by ViewModelCBuilderModule, which ActivityRetainedC
    // installs, so every view-model component is created from an activity-retained component.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Per-activity component for the image, agent, login and two-factor activities. It installs the
   * builder modules for FragmentC and ViewC and implements their builder entry points, so
   * fragments and views hosted by one of these activities build their components from this
   * instance. The activity entry point and the creator entry point give the activity access to the
   * view-model factory.
   */
  @Subcomponent(
      modules = {
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  public abstract static class ActivityC implements ImageActivity_GeneratedInjector,
      AgentActivity_GeneratedInjector,
      LoginActivity_GeneratedInjector,
      TwoFactorActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Carries the ActivityRetainedScoped scope, so a binding scoped here has one instance per
   * component, shared by every ActivityC and ViewModelC built from it. It holds each view model's
   * KeyModule, the saved-state and lifecycle modules and GlideModule, and installs the builder
   * modules for ActivityC and ViewModelC.
   */
  @Subcomponent(
      modules = {
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          AgentViewModel_HiltModules.KeyModule.class,
          CacheBackupViewModel_HiltModules.KeyModule.class,
          ChatViewModel_HiltModules.KeyModule.class,
          EnableAppInfoViewModel_HiltModules.KeyModule.class,
          GlideModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_SavedStateHandleModule.class,
          ImageViewModel_HiltModules.KeyModule.class,
          LoginViewModel_HiltModules.KeyModule.class,
          SosViewModel_HiltModules.KeyModule.class,
          TwoFactorViewModel_HiltModules.KeyModule.class,
          UpdateViewModel_HiltModules.KeyModule.class
      }
  )
  @dagger.hilt.android.scopes.ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Per-service component whose only injector is for the Firebase messaging service. It installs
   * the same two ViewModelAndServiceModule classes as ViewModelC, so bindings from them resolve in
   * both components.
   */
  @Subcomponent(
      modules = {
          ViewModelAndServiceModule.class,
          br.com.welvitor.common.di.ViewModelAndServiceModule.class
      }
  )
  public abstract static class ServiceC implements AgentFirebaseMessagingService_GeneratedInjector,
      ServiceComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Root component with the Singleton scope: a Singleton binding has one instance per SingletonC,
   * visible to every subcomponent below it. It injects AgentApplication, carries the three
   * SingletonModule classes plus the application-context and worker-factory modules, and installs
   * the builders for ActivityRetainedC and ServiceC, which the two builder entry points hand out.
   */
  @Singleton
  @Component(
      modules = {
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          ApplicationContextModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          HiltWrapper_WorkerFactoryModule.class,
          SingletonModule.class,
          br.com.welvitor.agent.core.common.di.SingletonModule.class,
          br.com.welvitor.common.di.SingletonModule.class
      }
  )
  public abstract static class SingletonC implements AgentApplication_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * Registers ViewWithFragmentC as a child of the component installing this module, FragmentC, and
   * maps the Hilt builder type to that child's Builder.
   */
  @dagger.Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    /**
     * Abstract alias with no body: a request for ViewWithFragmentComponentBuilder is served by
     * ViewWithFragmentC.Builder; without it the entry point returning that type would have no
     * binding.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed by ActivityC, making FragmentC its child so fragment components inherit activity
   * bindings.
   */
  @dagger.Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed by ActivityC, making ViewC a sibling of FragmentC under the activity.
   */
  @dagger.Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed by ActivityRetainedC, so view-model components outlive any single ActivityC.
   */
  @dagger.Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed by ActivityRetainedC; ActivityComponentBuilderEntryPoint returns the builder bound
   * here.
   */
  @dagger.Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed by SingletonC, the only place ActivityRetainedC is registered as a subcomponent.
   */
  @dagger.Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed by SingletonC, making ServiceC a direct child of the root rather than of any
   * activity.
   */
  @dagger.Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }
}
