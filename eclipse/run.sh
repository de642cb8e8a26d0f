#!/bin/bash
# Starts the assembled workbench with the plug-in (workspace: target/workspace unless -data is given).
# Under Xvfb: xvfb-run -a -s "-screen 0 1280x1024x24" eclipse/run.sh
cd "$(dirname "$0")/target/workbench"
rm -rf configuration/org.eclipse.* configuration/*.log
exec java $JAVA_OPTS -jar plugins/org.eclipse.equinox.launcher_*.jar \
  -configuration configuration -data "${WORKSPACE:-$PWD/../workspace}" -consoleLog -nosplash "$@"
