package lib.page.core.events

/** Ad settings changed: banners reload their remote configuration at the next refresh. */
class AdRefreshEvent
