package unnamed

enum class NoticeAction {
  CANCEL,
  NONE,
}
