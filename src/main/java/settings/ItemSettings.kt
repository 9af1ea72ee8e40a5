package settings

/** The GIF grid's sizes of the latest page: a cell's least width and how far an ad may grow (percent). */
object ItemSettings {
    var itemMinWidth: Int = 0
    var adMaxResizePercentage: Int = 0
}
