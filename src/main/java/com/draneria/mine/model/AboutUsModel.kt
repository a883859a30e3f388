/*
 * A model with no operations; detachView has nothing to release.
 */
package com.draneria.mine.model

import com.draneria.mine.contract.AboutUsContract

class AboutUsModel : AboutUsContract.Model {
    override fun detachView() {
    }

}
