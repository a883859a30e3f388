/*
 * A model lacking operations; detachView has nothing to release.
 */
package com.draneria.mine.model

import com.draneria.mine.contract.SetContract

class SetModel : SetContract.Model {
    override fun detachView() {

    }

}
