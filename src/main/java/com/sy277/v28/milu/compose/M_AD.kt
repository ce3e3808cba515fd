/*
 * Draws a promotional banner from tp.pic through Glide in two layouts, and sends a tap to
 * AppJumpAction. M_Ad1 shows the bare image with outer padding, while M_Ad2 sets it on a white
 * padded card with clipped corners. Both scale the image to full width with the height following
 * it, and both need the composition's context to be a MainActivity.
 */
package com.sy277.v28.milu.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage
import com.sy277.app.core.AppJumpAction
import com.sy277.app.core.data.model.jump.AppBaseJumpInfoBean
import com.sy277.app.core.view.main.MainActivity
import com.sy277.app1.model.main.recommend.TablePlaqueVo
import com.sy277.jp.RCS5
import com.sy277.jp.white

/**
 * DiskCacheStrategy.RESOURCE keeps the decoded, transformed result on disk rather than the source
 * data, so showing the banner again at the same size skips re-decoding.
 */
@Composable
fun M_Ad1(tp: TablePlaqueVo) {
    val context = LocalContext.current
    GlideImage(
        imageModel = {
            tp.pic
        },
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = 14.dp,
                vertical = 5.dp,
            )
            .wrapContentHeight()
            .clickable {
                // The tap pairs the bean built from tp.param with tp.page_type, and AppJumpAction
                // picks the target screen from that pair.
                tp.param?.toJumpInfoBean().let {
                    // The cast requires a MainActivity host, and any other context throws
                    // ClassCastException on the tap rather than during composition.
                    AppJumpAction((context as MainActivity)).jumpAction(
                        AppBaseJumpInfoBean(
                            tp.page_type,
                            it,
                        )
                    )
                }
            },
        requestOptions = {
            RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
        },
        imageOptions = ImageOptions(
            alignment = Alignment.Center,
            contentScale = ContentScale.FillWidth,
        ),
    )
}

@Composable
fun M_Ad2(tp: TablePlaqueVo) {
    val context = LocalContext.current
    // Modifier order matters here: the first 14 dp padding lies outside the white background as a
    // margin, and the later 10/5 dp padding lies inside it.
    Box(
        modifier = Modifier
            .padding(
                horizontal = 14.dp,
            )
            .fillMaxWidth()
            .wrapContentHeight()
            .background(white)
            .padding(horizontal = 10.dp, vertical = 5.dp),
        contentAlignment = Alignment.Center,
    ) {
        // clip comes before clickable, so the press ripple is also confined to the RCS5 shape.
        GlideImage(
            imageModel = { tp.pic },
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .clip(RCS5)
                .clickable {
                    tp.param?.toJumpInfoBean().let {
                        AppJumpAction((context as MainActivity)).jumpAction(
                            AppBaseJumpInfoBean(tp.page_type, it)
                        )
                    }
                },
            requestOptions = {
                RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            },
            imageOptions = ImageOptions(
                alignment = Alignment.Center,
                contentScale = ContentScale.FillWidth,
            )
        )
    }
}
