/*
 * Describes one grant_media_access command for a package and serializes it as a JSON object. Two
 * requests are equal when their package names are equal.
 */
package unnamed;

import java.util.LinkedHashMap;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;

public final class GrantMediaAccessRequest implements JsonConvertible {
   public String packageName;

   @Override
   public final boolean equals(Object o) {
      if (this == o) return true;
      if (!(o instanceof GrantMediaAccessRequest)) return false;
      GrantMediaAccessRequest d = (GrantMediaAccessRequest) o;
      if (!Intrinsics.areEqual(packageName, d.packageName)) return false;
      return true;
   }

   @Override
   public final JsonObject toJson() {
      // For package p the result is {"name":"grant_media_access","params":{"package":"p"}};
      // LinkedHashMap keeps name before params.
      LinkedHashMap params = new LinkedHashMap<>();
      params.put("package", JsonElementKt.JsonPrimitive(this.packageName));
      JsonObject paramsObject = new JsonObject(params);
      LinkedHashMap command = new LinkedHashMap<>();
      command.put("name", JsonElementKt.JsonPrimitive("grant_media_access"));
      command.put("params", paramsObject);
      return new JsonObject(command);
   }

   @Override
   public final int hashCode() {
      // Requires a non-null packageName and hashes only that name, matching equals.
      return packageName.hashCode();
   }

   @Override
   public final String toString() {
      String s = packageName;
      StringBuilder sb = new StringBuilder("GrantMediaAccess(pkg=");
      sb.append(s);
      sb.append(")");
      return sb.toString();
   }
}
