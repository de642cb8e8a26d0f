// Stand-in for the modeling tool's core platform (package v).
package v;

/** Stand-in: a database type ORM generation writes DDL for. */
public class OrmDatabase {
	final String name;
	final String varcharType;
	final String booleanType;
	final boolean ifExists;
	final String quotes;

	OrmDatabase(String name, String varcharType, String booleanType, boolean ifExists, String quotes) {
		this.name = name;
		this.varcharType = varcharType;
		this.booleanType = booleanType;
		this.ifExists = ifExists;
		this.quotes = quotes;
	}

	public String getName() {
		return name;
	}

	/** A table or column name, quoted the database's way. */
	String quote(String identifier) {
		return quotes.charAt(0) + identifier + quotes.charAt(1);
	}

	/** The column type of an attribute type. */
	String columnType(String type) {
		switch (type == null ? "" : type) {
		case "int":
		case "Integer":
		case "short":
			return "INTEGER";
		case "long":
		case "Long":
			return "BIGINT";
		case "double":
		case "Double":
		case "float":
		case "Float":
			return "DOUBLE PRECISION";
		case "boolean":
		case "Boolean":
			return booleanType;
		case "Date":
		case "java.util.Date":
			return "TIMESTAMP";
		default:
			return varcharType;
		}
	}
}
