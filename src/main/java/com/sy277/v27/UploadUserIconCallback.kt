/*
 * Wraps the icon upload in a loading indicator on JPAccountActivity, shown in onBefore and closed
 * in onAfter. A successful response sets the view model's iconState and calls freshUser to fetch
 * the new icon URL. A null or non-OK response shows an error toast with the server message.
 */
package com.sy277.v27

import com.sy277.app.BaseApp
import com.sy277.app.R
import com.sy277.app.core.data.model.BaseVo
import com.sy277.app.core.inner.OnBaseCallback
import com.sy277.app.core.tool.ToastT

internal class UploadUserIconCallback(
    private val activity: JPAccountActivity,
    private val vm: AccountVM
) :
    OnBaseCallback<BaseVo?>() {
    override fun onBefore() {
        super.onBefore()
        activity.loading(BaseApp.getS(R.string.zhengzaishangchuantupian))
    }

    override fun onAfter() {
        super.onAfter()
        activity.loadingComplete()
    }

    override fun onSuccess(data: BaseVo?) {
        // 上传成功
        if (null != data && data.isStateOK) {
            ToastT.success(activity, "头像修改成功!")
            vm.iconState.value = true
            vm.freshUser()
        } else {
            // A null response passes a null message to the toast.
            ToastT.error(activity, data?.msg)
        }
    }
}
