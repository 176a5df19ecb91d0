package lib.wordbit.quiz.quiz;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class QuizBlock_MembersInjector implements MembersInjector<QuizBlock> {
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

  public static void injectPatternSub(QuizBlock instance, PatternSub patternSub) {
    instance.mPatternSub = patternSub;
  }

  public static void injectExamSub(QuizBlock instance, ExamSub examSub) {
    instance.mExamSub = examSub;
  }
}
