// Stand-in for Google Play's in-app review (com.google.android.play.core.review.ReviewInfo): the
// permission to show one review flow.
package com.google.android.play.core.review

class ReviewInfo internal constructor()
