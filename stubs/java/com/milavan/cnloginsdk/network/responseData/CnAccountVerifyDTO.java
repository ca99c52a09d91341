// Stand-in for the host's login SDK: a part of the account JSON that nothing here reads.
package com.milavan.cnloginsdk.network.responseData;

public class CnAccountVerifyDTO {
}
