package com.talvonex.hry.enty;

/**
 * A home page entry that a link may carry to JumpMethod; this page passes none.
 */
public class HomeData {
}
