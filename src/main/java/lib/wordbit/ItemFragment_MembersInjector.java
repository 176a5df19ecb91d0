/*
 * Stores a given NItemController straight into ItemFragment's mItemController field, which must be
 * reachable from this package; DaggerItemFragmentComponent calls it during injection.
 */
package lib.wordbit;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import lib.wordbit.learning.NItemController;

@DaggerGenerated
@QualifierMetadata
public final class ItemFragment_MembersInjector {
  public static void injectItemController(ItemFragment instance, NItemController mItemController) {
    instance.mItemController = mItemController;
  }
}
