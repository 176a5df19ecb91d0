package lib.wordbit.setting.tts
