/*
 * Supplies an ItemController: get hands the module field to the static provideItemController,
 * which DaggerQuizComponent also calls directly and which throws NullPointerException when the
 * module yields null.
 */
package lib.wordbit.quiz;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class QuizModule_ProvideItemControllerFactory implements Factory<ItemController> {
  public QuizModule module;

  @Override
  public ItemController get() {
    return provideItemController(module);
  }

  public static ItemController provideItemController(QuizModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideItemController());
  }
}
