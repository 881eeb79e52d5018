/*
 * Defines a shared dialog action listener that only dismisses the dialog it was clicked in.
 */
package com.no.fan.nao.fragment

import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction

object CancelClickListener : QMUIDialogAction.ActionListener {
    override fun onClick(dialog: QMUIDialog, index: Int) {
        dialog.dismiss()
    }

}
