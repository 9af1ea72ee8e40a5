/*
 * Renders one page of an onboarding pager by indexing three parallel lists (images, titles,
 * descriptions) with the same page number. The class holds the lists, and calling an instance
 * inside a pager's page lambda draws a centered column with the image, the title and the
 * description. Each list needs an entry for every page index the pager can request.
 */
package unnamed

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import resources.ImageResource
import resources.painterResource

// Content of a single onboarding pager page: image, title and description.
class OnBoardingPageContent(
    val images: List<ImageResource>,
    val titles: List<String>,
    val descriptions: List<String>
) {
    /**
     * The invoke operator lets an instance be called like a composable function, for example
     * content(this, page). If page is not below the size of all three lists, indexing throws
     * IndexOutOfBoundsException.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    operator fun invoke(
        pageScope: PagerScope,
        page: Int
    ){
        // The column takes only the size of its content. It adds 14dp of padding on each side and
        // 8dp at the bottom.
        Column(
            modifier = Modifier
                .wrapContentSize()
                .padding(start = 14.dp, top = 0.dp, end = 14.dp, bottom = 8.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val imagePainter = painterResource(images[page])
            // A null contentDescription makes accessibility services skip the image. Crop fills
            // the full width, clipping any overflow inside 10dp rounded corners.
            Image(
                painter = imagePainter,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(10.dp)),
                contentScale = ContentScale.Crop
            )
            // This wide gap sets the image apart from the text below it.
            Spacer(modifier = Modifier.height(60.dp))
            Text(
                text = titles[page],
                modifier = Modifier.padding(horizontal = 8.dp),
                color = customBlack,
                fontSize = 28.sp,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(8.dp))
            // The description uses a smaller size (17sp against the title's 28sp) and a lighter
            // color than the title.
            Text(
                text = descriptions[page],
                modifier = Modifier.padding(horizontal = 8.dp),
                color = customLightPureBlack,
                fontSize = 17.sp,
                textAlign = TextAlign.Center
            )
        }
    }
}
