// Stands in for androidx.emoji2's MetadataRepoLoaderCallback.
package unnamed;

public interface Numbers {
    void onLoaded(MetadataRepo repo);

    void onFailed(Throwable error);
}
