package lib.wordbit.data.user
