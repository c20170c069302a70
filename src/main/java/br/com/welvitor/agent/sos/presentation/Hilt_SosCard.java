/*
 * Makes SosCard injectable from any of its View constructors. Each calls the FrameLayout
 * constructor and then inject(), which asks componentManager() for the component and hands the
 * view to the injector. The component is built lazily on first use, and the injected flag limits
 * injection to one run per instance.
 */
package br.com.welvitor.agent.sos.presentation;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class of the @AndroidEntryPoint view SosCard, in the form Hilt generates: each constructor
 * injects the fields through SosCard_GeneratedInjector, except in layout-editor previews.
 */
public abstract class Hilt_SosCard extends FrameLayout implements GeneratedComponentManagerHolder {
  /**
   * Null until componentManager() first runs; the lazy check has no lock.
   */
  private ViewComponentManager componentManager;

  private boolean injected;

  public Hilt_SosCard(Context context) {
    super(context);
    if(!isInEditMode()) {
      inject();
    }
  }

  public Hilt_SosCard(Context context, AttributeSet attrs) {
    super(context, attrs);
    if(!isInEditMode()) {
      inject();
    }
  }

  public Hilt_SosCard(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    if(!isInEditMode()) {
      inject();
    }
  }

  /**
   * The four-argument View constructor exists only from API level 21.
   */
  @TargetApi(21)
  public Hilt_SosCard(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    if(!isInEditMode()) {
      inject();
    }
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected ViewComponentManager createComponentManager() {
    // False means the view's component is not tied to a fragment's component.
    return new ViewComponentManager(this, false /* hasFragmentBindings */);
  }

  @Override
  public final ViewComponentManager componentManager() {
    if (componentManager == null) {
      componentManager = createComponentManager();
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      // Set before the injector call, so any later call to inject does nothing.
      injected = true;
      ((SosCard_GeneratedInjector) this.generatedComponent()).injectSosCard(UnsafeCasts.<SosCard>unsafeCast(this));
    }
  }
}
