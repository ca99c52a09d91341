/*
 * Adapts one page of account statements to the generic ResultList. fastjson fills the nested list
 * entity and two paging cursors, one for settlement and one for withdrawal. getListData flattens
 * the nested list into an array. The deprecated single-index accessor reports only the settlement
 * cursor.
 */
package com.milavan.sdk.user.profile.statement;

import com.alibaba.fastjson.annotation.JSONField;
import com.milavan.sdk.common.module.ResultList;
import com.milavan.sdk.user.entity.AccountStatement;

import java.util.Arrays;
import java.util.List;

public class StatementResultList extends ResultList<AccountStatement> {
    private static final String TAG = "StatementResultList";

    @JSONField(name = "next_start_id_settlement")
    public long nextStartIdOfSettlement;

    @JSONField(name = "next_start_id_withdraw")
    public long nextStartIdOfWithdraw;

    @JSONField(name = "list")
    public transient ListEntity list;

    @Override
    public AccountStatement[] getListData() {
        // A null entity, a null list or an empty list all yield a zero-length array rather than
        // null.
        if (list == null || list.statement == null || list.statement.size() <= 0 ) {
            return new AccountStatement[]{};
        }
        AccountStatement[] statements = new AccountStatement[list.statement.size()];
        // toArray fills the presized array in list order and returns that same array.
        return list.statement.toArray(statements);
    }

    @Override
    @Deprecated
    public final long getNextIndex() {
        return nextStartIdOfSettlement;
    }

    @Override
    public void setListData(AccountStatement[] array) {
        // Arrays.asList gives a fixed-size list backed by the passed array. list must already be
        // set, or this line throws NullPointerException.
        list.statement = Arrays.asList(array);
    }

    @Override
    @Deprecated
    public final void setNextIndex(long nextIndex) {
        // Only the superclass index changes here. nextStartIdOfSettlement, which getNextIndex
        // returns, is left as it was.
        super.setNextIndex(nextIndex);
    }

    public static class ListEntity {
        @JSONField(name = "statement")
        public List<AccountStatement> statement;
    }
}
