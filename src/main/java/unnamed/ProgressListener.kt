package unnamed

/** Listens to the progress of one image download; ProgressListenerRegistry keeps one per image URL. */
interface ProgressListener
