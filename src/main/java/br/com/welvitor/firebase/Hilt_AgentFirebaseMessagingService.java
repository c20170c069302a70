/*
 * Gives the messaging service a component that is created on first use and injects the service's
 * fields from it once. onCreate calls inject before super.onCreate. inject reaches the component
 * through generatedComponent, and componentManager builds the manager under a lock the first time
 * it is asked for.
 */
package br.com.welvitor.firebase;

import androidx.annotation.CallSuper;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of AgentFirebaseMessagingService in the form Hilt generates for an @AndroidEntryPoint
 * service. The service is injected in onCreate, before any message reaches it.
 */
public abstract class Hilt_AgentFirebaseMessagingService extends FirebaseMessagingService implements GeneratedComponentManagerHolder {
  /**
   * Volatile so that the unlocked null check in componentManager sees a manager that another
   * thread has finished building.
   */
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_AgentFirebaseMessagingService() {
    super();
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Injection comes first, so injected fields are already set when the parent's onCreate runs.
    inject();
    super.onCreate();
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  @Override
  public final ServiceComponentManager componentManager() {
    // Double-checked locking. The outer check skips the lock once the manager exists. The inner
    // check, under the lock, keeps two threads from each creating a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    // The flag turns any later call into a no-op, so fields are injected at most once per service
    // instance.
    if (!injected) {
      injected = true;
      ((AgentFirebaseMessagingService_GeneratedInjector) this.generatedComponent()).injectAgentFirebaseMessagingService(UnsafeCasts.<AgentFirebaseMessagingService>unsafeCast(this));
    }
  }
}
