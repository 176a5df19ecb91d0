/*
 * Supplies an ExamSub from LearningModule.provideExamSub, statically for a passed module or via
 * get from the module field; the non-null check turns a null result into an exception.
 */
package lib.wordbit.learning;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class LearningModule_ProvideExamSubFactory implements Factory<ExamSub> {
  public LearningModule module;

  public static ExamSub provideExamSub(LearningModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideExamSub());
  }

  @Override
  public ExamSub get() {
    return provideExamSub(module);
  }
}
