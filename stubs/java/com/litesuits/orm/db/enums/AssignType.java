// Stand-in for litesuits-orm's AssignType: how a primary key gets its value.
package com.litesuits.orm.db.enums;

public enum AssignType {
    BY_MYSELF, AUTO_INCREMENT
}
