package lib.wordbit.quiz.quiz;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class QuizBlock_MembersInjector implements MembersInjector<QuizBlock> {
  public static void injectContainer(QuizBlock instance, Container container) {
    instance.container = container;
  }

  public static void injectNavigator(QuizBlock instance, QuizNavigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectWordSub(QuizBlock instance, WordSub wordSub) {
    instance.wordSub = wordSub;
  }

  public static void injectWordSpellSub(QuizBlock instance, WordSpellSub wordSpellSub) {
    instance.wordSpellSub = wordSpellSub;
  }

  public static void injectSentenceSub(QuizBlock instance, SentenceSub sentenceSub) {
    instance.sentenceSub = sentenceSub;
  }

  public static void injectPatternSub(QuizBlock instance, PatternSub patternSub) {
    instance.patternSub = patternSub;
  }

  public static void injectExamSub(QuizBlock instance, ExamSub examSub) {
    instance.examSub = examSub;
  }
}
