package measurement

/** Where the GIF grid is laid out: its container's and the device's size. */
interface ScreenMeasurementsProvider {
    val mediaSelectorContainer: ScreenSize?
    val device: ScreenSize?
}

class ScreenMeasurementsProviderImpl : ScreenMeasurementsProvider {
    override var mediaSelectorContainer: ScreenSize? = null
    override var device: ScreenSize? = null
}

data class ScreenSize(val height: Int, val width: Int)
