/*
 * Holds an advertising ID lookup result: the value, its source type, a state, a limited flag and a
 * reason. The constructor turns a null value into "" and a null state into UNAVAILABLE, so
 * getValue and getStateName never return null. type and reason are stored as given.
 */
package com.fsn.cauly;

import java.util.Locale;

/** 광고 ID 조회 결과와 상태. */
public final class CaulyAdIdInfo {
    public enum State {
        READY,
        PENDING,
        DENIED,
        RESTRICTED,
        UNAVAILABLE;

        /**
         * Lower-case constant name, for example READY gives "ready"; used by getStateName and
         * toString.
         */
        public String getName() {
            return name().toLowerCase(Locale.US);
        }
    }

    public final String value;
    public final String type;
    public final State state;
    public final boolean limited;
    public final String reason;

    public CaulyAdIdInfo(String value, String type, State state, boolean limited, String reason) {
        this.value = value != null ? value : "";
        this.type = type;
        this.state = state != null ? state : State.UNAVAILABLE;
        this.limited = limited;
        this.reason = reason;
    }

    public String getValue() {
        return value;
    }

    public String getType() {
        return type;
    }

    public State getState() {
        return state;
    }

    public String getStateName() {
        return state.getName();
    }

    public boolean isLimited() {
        return limited;
    }

    /** 광고 ID를 쓸 수 없을 때의 사유. */
    public String getReason() {
        return reason;
    }

    @Override
    public String toString() {
        return "CaulyAdIdInfo{state=" + getStateName()
                + ", type=" + type
                + ", limited=" + limited
                + ", value=" + value
                + ", reason=" + reason + "}";
    }
}
