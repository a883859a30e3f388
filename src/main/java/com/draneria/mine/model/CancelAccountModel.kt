/*
 * Model without operations; its detachView has nothing to clean up.
 */
package com.draneria.mine.model

import com.draneria.mine.contract.CancelAccountContract

class CancelAccountModel : CancelAccountContract.Model {
    override fun detachView() {
    }

}
