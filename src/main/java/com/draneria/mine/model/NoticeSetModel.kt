/*
 * Model with no operations; detachView is left empty.
 */
package com.draneria.mine.model

import com.draneria.mine.contract.NoticeSetContract

class NoticeSetModel : NoticeSetContract.Model {
    override fun detachView() {
    }

}
