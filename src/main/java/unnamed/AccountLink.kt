package unnamed

/** The account this phone is linked to. */
class AccountLink(@JvmField val account: Account) {
    class Account(@JvmField val id: String)
}
