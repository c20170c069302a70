/*
 * Declares the hook through which an ImageActivity has its injected members filled in.
 */
package br.com.welvitor.agent.core.presentation.image;

public interface ImageActivity_GeneratedInjector {
  void injectImageActivity(ImageActivity imageActivity);
}
