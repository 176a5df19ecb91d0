package lib.wordbit.aichatbot.data.preferences

/** The topics offered when asking for situations that fit the learner. */
enum class InterestTopic { DAILY, TRAVEL, BUSINESS, STUDY, SHOPPING, RELATIONSHIP, HEALTH, CULTURE, HOBBY, FINANCE }
