#!/bin/bash
# Starts the assembled workbench with the plug-in (workspace: eclipse/target/workspace, or $WORKSPACE).
# Under Xvfb: xvfb-run -a -s "-screen 0 1280x1024x24" eclipse/run.sh
cd "$(dirname "$0")/target/workbench"
C=${CONFIGURATION:-configuration}
rm -rf $C/org.eclipse.* $C/*.log
exec java $JAVA_OPTS -jar plugins/org.eclipse.equinox.launcher_*.jar \
  -configuration "$C" -data "${WORKSPACE:-$PWD/../workspace}" -consoleLog -nosplash "$@"
