/*
 * Builds RepairController instances for Dagger: get creates a controller with its no-argument
 * constructor and then lets the members injector fill its package-private fields, such as the
 * analytics logger and context, before returning it.
 */
package com.calnorel.brilevan.repair;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class RepairControllerFactory implements Factory<RepairController> {
  private final MembersInjector<RepairController> repairControllerMembersInjector;

  public RepairControllerFactory(MembersInjector<RepairController> repairControllerMembersInjector) {
    assert repairControllerMembersInjector != null;
    this.repairControllerMembersInjector = repairControllerMembersInjector;
  }

  @Override
  public RepairController get() {
    RepairController controller = new RepairController();
    // Injection must come before any controller method runs, since those methods use the injected
    // fields.
    repairControllerMembersInjector.injectMembers(controller);
    return controller;
  }

  public static Factory<RepairController> create(
      MembersInjector<RepairController> repairControllerMembersInjector) {
    return new RepairControllerFactory(repairControllerMembersInjector);
  }
}
