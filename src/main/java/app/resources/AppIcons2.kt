package app.resources

/**
 * The survey drawables, one accessor each (DrawableResourcesKt); AppIcons holds them.
 */
object AppIcons2
