package app.stream;

/** Reason for listening to a target. */
public enum ListenReason {
  /**
   * Plain listen request.
   */
  LISTEN,

  EXISTENCE_FILTER_MISMATCH,

  LIMBO_RESOLUTION
}
