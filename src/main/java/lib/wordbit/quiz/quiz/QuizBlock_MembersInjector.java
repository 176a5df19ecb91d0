/*
 * Sets the seven dependency fields of a QuizBlock. Each static injectX writes one field straight
 * into the instance, so those fields have to be reachable from this package. injectMembers takes
 * one value from each stored Provider and passes it to the matching helper, whereas
 * DaggerQuizBlockComponent bypasses the providers and feeds the helpers with values from its
 * module.
 */
package lib.wordbit.quiz.quiz;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class QuizBlock_MembersInjector implements MembersInjector<QuizBlock> {
  private final Provider<Container> mContainerProvider;

  private final Provider<QuizNavigator> mNavigatorProvider;

  private final Provider<WordSub> mWordSubProvider;

  private final Provider<WordSpellSub> mWordSpellSubProvider;

  private final Provider<SentenceSub> mSentenceSubProvider;

  private final Provider<PatternSub> mPatternSubProvider;

  private final Provider<ExamSub> mExamSubProvider;

  public QuizBlock_MembersInjector(Provider<Container> mContainerProvider, Provider<QuizNavigator> mNavigatorProvider, Provider<WordSub> mWordSubProvider, Provider<WordSpellSub> mWordSpellSubProvider, Provider<SentenceSub> mSentenceSubProvider, Provider<PatternSub> mPatternSubProvider, Provider<ExamSub> mExamSubProvider) {
    this.mContainerProvider = mContainerProvider;
    this.mNavigatorProvider = mNavigatorProvider;
    this.mWordSubProvider = mWordSubProvider;
    this.mWordSpellSubProvider = mWordSpellSubProvider;
    this.mSentenceSubProvider = mSentenceSubProvider;
    this.mPatternSubProvider = mPatternSubProvider;
    this.mExamSubProvider = mExamSubProvider;
  }

  /**
   * Stores the providers only; none is called until injectMembers runs.
   */
  public static MembersInjector<QuizBlock> create(Provider<Container> mContainerProvider, Provider<QuizNavigator> mNavigatorProvider, Provider<WordSub> mWordSubProvider, Provider<WordSpellSub> mWordSpellSubProvider, Provider<SentenceSub> mSentenceSubProvider, Provider<PatternSub> mPatternSubProvider, Provider<ExamSub> mExamSubProvider) {
    return new QuizBlock_MembersInjector(mContainerProvider, mNavigatorProvider, mWordSubProvider, mWordSpellSubProvider, mSentenceSubProvider, mPatternSubProvider, mExamSubProvider);
  }

  @Override
  public void injectMembers(QuizBlock instance) {
    // Each provider is asked once per call, in the order the fields are listed here; if any get
    // throws, the earlier fields are already set and the later ones keep their old values.
    injectContainer(instance, mContainerProvider.get());
    injectNavigator(instance, mNavigatorProvider.get());
    injectWordSub(instance, mWordSubProvider.get());
    injectWordSpellSub(instance, mWordSpellSubProvider.get());
    injectSentenceSub(instance, mSentenceSubProvider.get());
    injectPatternSub(instance, mPatternSubProvider.get());
    injectExamSub(instance, mExamSubProvider.get());
  }

  /**
   * Assigns without any check, so a null argument leaves the field null, and a later call
   * overwrites the earlier value.
   */
  public static void injectContainer(QuizBlock instance, Container container) {
    instance.mContainer = container;
  }

  public static void injectNavigator(QuizBlock instance, QuizNavigator navigator) {
    instance.mNavigator = navigator;
  }

  public static void injectWordSub(QuizBlock instance, WordSub wordSub) {
    instance.mWordSub = wordSub;
  }

  public static void injectWordSpellSub(QuizBlock instance, WordSpellSub wordSpellSub) {
    instance.mWordSpellSub = wordSpellSub;
  }

  public static void injectSentenceSub(QuizBlock instance, SentenceSub sentenceSub) {
    instance.mSentenceSub = sentenceSub;
  }

  /**
   * PatternSub is the only field whose value, in DaggerQuizBlockComponent, needs a Context besides
   * the module; this helper itself just assigns what it is given.
   */
  public static void injectPatternSub(QuizBlock instance, PatternSub patternSub) {
    instance.mPatternSub = patternSub;
  }

  public static void injectExamSub(QuizBlock instance, ExamSub examSub) {
    instance.mExamSub = examSub;
  }
}
