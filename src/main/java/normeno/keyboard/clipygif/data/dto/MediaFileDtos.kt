package normeno.keyboard.clipygif.data.dto

import androidx.annotation.Keep

// The parts of a media item response that the DTOs above name; nothing reads their fields yet.
@Keep
class DimensionsDto

@Keep
class FileTypesDto

@Keep
class ClipFileDto

@Keep
class DataDto
