/*
 * Converts UserData to and from a kotlinx.serialization format by hand, describing it as a class
 * of four strings and two ints. The descriptor fixes each property's element index, and
 * childSerializers, deserialize and serialize all use indexes 0 to 5 in that same order. Decoding
 * records each element it reads in a bitmask, and an incomplete mask raises a missing-field error
 * before any UserData is built.
 */
package app.survey

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object UserDataSerializer : GeneratedSerializer<UserData> {
    override val descriptor: SerialDescriptor
    init {
        // The order of these element calls sets indexes 0 to 5, so reordering them would misalign
        // every decode and encode call below; formats see the serial name given here, not the
        // Kotlin package.
        val elemDesc = buildClassSerialDescriptor("data.model.UserData") {
            element<String>("id")
            element<String>("image")
            element<String>("username")
            element<String>("email")
            element<Int>("surveysPoints")
            element<Int>("totalPoints")
        }
        descriptor = elemDesc
    }

    /**
     * Four String serializers then two Int serializers, in descriptor order.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf<KSerializer<*>>(
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer(),
        Int.serializer(),
        Int.serializer()
    )

    override fun deserialize(decoder: Decoder): UserData {
        val descriptor = this.descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        var id: String? = null
        var image: String? = null
        var username: String? = null
        var email: String? = null
        // These zero defaults never reach UserData unread, because an absent index fails the mask
        // check.
        var surveysPoints = 0
        var totalPoints = 0
        // One bit per decoded element
        var seenMask = 0
        // In sequential mode the format supplies every element in index order, so all six bits are
        // set at once: 63 is binary 111111.
        if (compositeDecoder.decodeSequentially()) {
            id = compositeDecoder.decodeStringElement(descriptor, 0)
            image = compositeDecoder.decodeStringElement(descriptor, 1)
            username = compositeDecoder.decodeStringElement(descriptor, 2)
            email = compositeDecoder.decodeStringElement(descriptor, 3)
            surveysPoints = compositeDecoder.decodeIntElement(descriptor, 4)
            totalPoints = compositeDecoder.decodeIntElement(descriptor, 5)
            seenMask = 63
        } else {
            var actFlg = false
            while (!actFlg) {
                // Gives the next element's index, or -1 once the object has no more elements,
                // which ends the loop; any index outside 0 to 5 throws.
                val index = compositeDecoder.decodeElementIndex(descriptor)
                when (index) {
                    -1 -> {
                        actFlg = true
                    }
                    0 -> {
                        id = compositeDecoder.decodeStringElement(descriptor, 0)
                        // Element index i sets bit 1 shl i, so index 0 sets 1 and index 4 sets
                        // 0x10, which is 16.
                        seenMask = seenMask or 1
                    }
                    1 -> {
                        image = compositeDecoder.decodeStringElement(descriptor, 1)
                        seenMask = seenMask or 2
                    }
                    2 -> {
                        username = compositeDecoder.decodeStringElement(descriptor, 2)
                        seenMask = seenMask or 4
                    }
                    3 -> {
                        email = compositeDecoder.decodeStringElement(descriptor, 3)
                        seenMask = seenMask or 8
                    }
                    4 -> {
                        surveysPoints = compositeDecoder.decodeIntElement(descriptor, 4)
                        seenMask = seenMask or 0x10
                    }
                    5 -> {
                        totalPoints = compositeDecoder.decodeIntElement(descriptor, 5)
                        seenMask = seenMask or 0x20
                    }
                    else -> throw SerializationException("An unknown field for index $index")
                }
            }
        }
        compositeDecoder.endStructure(descriptor)
        // All six elements are required
        if (seenMask != 63) {
            // For example, if email never arrived the mask is 55 (63 minus 8), and the error names
            // the fields whose bits are clear.
            throwMissingFieldException(seenMask, 63, descriptor)
        }
        // Each string variable is assigned in the same branch that sets its bit, so a full mask
        // means none is still null here.
        return UserData(
            id!!,
            image!!,
            username!!,
            email!!,
            surveysPoints,
            totalPoints
        )
    }

    /**
     * Writes all six elements in index order with none skipped, so the output carries every field
     * deserialize requires.
     */
    override fun serialize(encoder: Encoder, value: UserData) {
        val descriptor = this.descriptor
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.id)
        output.encodeStringElement(descriptor, 1, value.image)
        output.encodeStringElement(descriptor, 2, value.username)
        output.encodeStringElement(descriptor, 3, value.email)
        output.encodeIntElement(descriptor, 4, value.surveysPoints)
        output.encodeIntElement(descriptor, 5, value.totalPoints)
        output.endStructure(descriptor)
    }
}
