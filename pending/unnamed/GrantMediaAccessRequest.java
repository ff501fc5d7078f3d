package unnamed;

import java.util.LinkedHashMap;

public final class GrantMediaAccessRequest implements AgentCommand {
   public String packageName;

   @Override
   public final boolean equals(Object o) {
      if (this == o) return true;
      if (!(o instanceof GrantMediaAccessRequest)) return false;
      GrantMediaAccessRequest d = (GrantMediaAccessRequest) o;
      if (!sl.h(packageName, d.packageName)) return false;
      return true;
   }

   @Override
   public final dp0 toJson() {
      // LinkedHashMap keeps keys in insertion order in the resulting object.
      LinkedHashMap params = new LinkedHashMap<>();
      b2.h(this.packageName, params, "package");
      dp0 paramsObject = new dp0(params);
      LinkedHashMap command = new LinkedHashMap<>();
      b2.h("grant_media_access", command, "name");
      command.put("params", paramsObject);
      return new dp0(command);
   }

   @Override
   public final int hashCode() {
      // Throws when packageName is null.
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
