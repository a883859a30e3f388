/*
 * Model with no calls; its detachView does nothing.
 */
package com.draneria.mine.model

import com.draneria.mine.contract.SetNewPasswordContract

class SetNewPasswordModel : SetNewPasswordContract.Model {
    override fun detachView() {
    }

}
