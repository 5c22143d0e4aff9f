package unnamed

/** Holder of the pre-ad model that the app's remote entry carries and the AdController keeps. */
class PreAdData {
    class PreAdModel
}
