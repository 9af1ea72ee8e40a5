package app.ui

/** Opens the key map's page in the web-file dialog (as SwitchingFunction2 kind 2 does). */
@Suppress("FunctionName")
fun SwitchingFunction(data: WebFileData, fragment: KeyMapFragment) {
    WebFileDialogInflater.inflate(fragment.requireActivity().supportFragmentManager, data.webFileName, data.name)
}
