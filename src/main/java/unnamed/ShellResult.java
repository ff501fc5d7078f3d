/*
 * Holds the exit code and the captured standard output and error of a shell command as a mutable
 * value; equality, hash and text form all use these three fields.
 */
package unnamed;

public final class ShellResult {
    public int exitCode;
    public String stdout;
    public String stderr;

    public ShellResult(int exitCode, String stdout, String stderr) {
        this.exitCode = exitCode;
        this.stdout = stdout;
        this.stderr = stderr;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Both output strings are dereferenced, so equals and hashCode need stdout and stderr to
        // be non-null.
        return (obj instanceof ShellResult) && this.exitCode == ((ShellResult) obj).exitCode && this.stdout.equals(((ShellResult) obj).stdout) && this.stderr.equals(((ShellResult) obj).stderr);
    }

    @Override
    public final int hashCode() {
        // Example: exitCode 1, stdout "a" (hash 97) and stderr "b" (hash 98) give (31 + 97) * 31 +
        // 98 = 4066.
        int hash = (Integer.hashCode(this.exitCode) * 31 + this.stdout.hashCode()) * 31;
        return this.stderr.hashCode() + hash;
    }

    @Override
    public final String toString() {
        int i = this.exitCode;
        String str = this.stdout;
        String str2 = this.stderr;
        return new StringBuilder("ShellResult(exitCode=").append(i).append(", stdout=").append(str)
                .append(", stderr=").append(str2).append(")").toString();
    }
}
